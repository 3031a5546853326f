package app.drawing.ui

/** The join dialog is ActionDialog in mode 1, and its buttons' listener is DialogClickListener. */
typealias ConfirmationDialog = ActionDialog
typealias ActionDialogClickListener = DialogClickListener
