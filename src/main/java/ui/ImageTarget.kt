package ui

/** The view an image is loaded into. */
class ImageTarget(var imageView: Any?)
