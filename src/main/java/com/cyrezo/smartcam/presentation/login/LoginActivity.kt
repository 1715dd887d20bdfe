/*
 * Drives the login screen: a tap on btnMasuk reads the account and password fields, passes them to
 * LoginViewModel.login and marks the screen busy. initObserver collects loginUIState and turns
 * each state into a loading button, a move to MainActivity, an error dialog or a snackbar. The
 * isLoading flag is shared by the click handler and the observer. The click sets it, and only the
 * two error states clear it, so repeated taps are ignored until a failure arrives. Other
 * coroutines restyle each input field from its text, and setRegisterText makes part of a resource
 * string open a web page.
 */
package com.cyrezo.smartcam.presentation.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.smartcam.MainActivity
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.smartcam.common.utils.extensions.asFlow
import com.cyrezo.smartcam.databinding.ActivityLoginBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before initObserver or the click listener use it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLoginBinding
    private val viewModel by viewModel<LoginViewModel>()
    /**
     * Set true after a tap is accepted and reset to false only by the AccountNotFound and
     * CommonError states, so at most one login request is pending.
     */
    var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initObserver()

        binding.btnMasuk.setOnClickListener {
            if (!isLoading) {
                val username = binding.etAccount.text.toString()
                val password = binding.etPassword.text.toString()
                viewModel.login(username, password)
                // The button itself stays clickable, so this flag check is what drops extra taps
                // while a request is running.
                isLoading = true
                hideKeyboard()
            }
        }
        setRegisterText()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            launch {

                // Collection runs only while the activity is at least STARTED: it is cancelled on
                // stop and restarted on the next start, so no views are touched while the screen
                // is hidden.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loginUIState.collect { loginUIState ->
                        when (loginUIState) {
                            is LoginUIState.ShowLoading -> {
                                // ShowLoading only changes the button, because the click handler
                                // has already set isLoading.
                                binding.btnMasuk.showLoading()
                            }

                            is LoginUIState.NavigateToHome -> {
                                // isLoading is left true here because finish closes this screen
                                // right after MainActivity is started.
                                binding.btnMasuk.hideLoading()
                                startActivity(
                                    Intent(this@LoginActivity, MainActivity::class.java)
                                )
                                finish()
                            }

                            is LoginUIState.AccountNotFound -> {
                                binding.btnMasuk.hideLoading()
                                isLoading = false
                                // AccountNotFound shows a dialog, while CommonError below shows a
                                // snackbar; both re-enable taps first.
                                showDialogError(loginUIState.errorMessage)
                            }

                            is LoginUIState.CommonError -> {
                                binding.btnMasuk.hideLoading()
                                isLoading = false
                                showSnackBar(loginUIState.errorMessage)
                            }
                        }
                    }
                }
            }

            // The field collectors are not wrapped in repeatOnLifecycle, so they keep running
            // while the activity is stopped and end only when lifecycleScope is cancelled on
            // destroy.
            launch {
                // Update background for etAccount
                binding.etAccount.asFlow().collect { text ->
                    binding.etAccount.background = ContextCompat.getDrawable(
                        this@LoginActivity,
                        if (text.isEmpty()) R.drawable.bg_et_login_empty else R.drawable.bg_et_login_filled
                    )
                }
            }

            launch {
                // Update background for etPassword
                binding.etPassword.asFlow().collect { text ->
                    binding.etPassword.background = ContextCompat.getDrawable(
                        this@LoginActivity,
                        if (text.isEmpty()) R.drawable.bg_et_login_empty else R.drawable.bg_et_login_filled
                    )
                }
            }
        }
    }

    fun showDialogError(message: String) {
        val dialog = CustomDialog.Builder(this@LoginActivity)
            .setMessage(message)
            .setPositiveButton("OK")
            .build()
        dialog.show()
    }

    fun showSnackBar(message: String) {
        val snackbar =
            Snackbar.make(findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorError))
        snackbar.show()
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was opened; the root view's window token identifies
        // this window.
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun setRegisterText() {
        // The link span below covers indices 34 to 41 of this string, so it must be at least 42
        // characters long or setSpan throws IndexOutOfBoundsException.
        val signUpText = getString(R.string.login_text_register) // Get the text from resources

        // Create a SpannableString from the text
        val spannableString = SpannableString(signUpText).apply {
            // Set a click listener for the register link with specified style
            setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    // The superclass applies the default link colour and underline, and the lines
                    // below then override both and add bold.
                    super.updateDrawState(ds)
                    ds.color =
                        resources.getColor(R.color.color_F04D54) // Set the text color for the link part
                    ds.isUnderlineText = false // Remove underline for the link part
                    ds.isFakeBoldText = true // Apply bold style for the link part
                }

                override fun onClick(widget: View) {
                    // Open the registration page in a browser
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://signup.example/daftar"))
                    // The page opens in whichever app handles web links, and this activity stays
                    // in the back stack.
                    startActivity(intent)
                }
            }, 34, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Specify the start and end positions for the link (42 is exclusive)
        }

        // Set the spannableString to the TextView
        binding.tvRegister.text = spannableString

        // Enable ClickableSpan
        binding.tvRegister.movementMethod = LinkMovementMethod.getInstance()
    }
}
