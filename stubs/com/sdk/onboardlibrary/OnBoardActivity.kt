// Stand-in for the onboarding library (com.sdk.onboardlibrary, not served here): one welcome page whose button
// records "shown" in the "onboard" preferences, which MainActivity reads, and closes it.
package com.sdk.onboardlibrary

import android.app.Activity
import android.os.Bundle
import android.widget.Button

class OnBoardActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "Welcome! Draw together with your friends. Start"
            setOnClickListener {
                getSharedPreferences("onboard", MODE_PRIVATE).edit().putBoolean("shown", true).apply()
                finish()
            }
        })
    }
}
