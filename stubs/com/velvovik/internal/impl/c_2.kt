// Stand-in for a selectable CAS.AI ad view c_2 (the CAS SDK is not served here).
package com.velvovik.internal.impl

import android.content.Context
import android.view.View

class c_2(context: Context) : View(context)
