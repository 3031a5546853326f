// Stands in for androidx.core's font request holder: the callback waiting for the typeface.
package textstyle

import androidx.core.provider.FontsContractCompat

class TypefaceRequest(val listener: FontsContractCompat.FontRequestCallback?)
