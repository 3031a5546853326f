/*
 * Raises the letters in the watched text to capitals after each edit.
 */
package watchers

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

/** Lobby codes are capitals: typed letters are raised. */
class InputTextWatcher(private val dialog: Dialog, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val upper = s.toString().uppercase()
        // The text is replaced only when it changed, since replace fires afterTextChanged again;
        // the second pass finds it unchanged.
        if (upper != s.toString()) s.replace(0, s.length, upper)
    }
}
