// Stands in for androidx.core's font request holder: the callback waiting for the typeface.
package textstyle

class TypefaceRequest(val listener: Any?)
