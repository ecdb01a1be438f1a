// Material's TextInputLayout listener for the moment its EditText is attached.
package textinput

typealias EditTextAttachListener = com.google.android.material.textfield.TextInputLayout.OnEditTextAttachedListener
