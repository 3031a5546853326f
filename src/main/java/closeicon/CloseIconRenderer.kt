package closeicon

/** Shows the close icon of an interstitial view. */
class CloseIconRenderer(val interstitial: Any?)
