/*
 * Screen for adding or editing a shared account, chosen by the "isEdit" intent extra; in edit mode
 * the "sharingData" parcel fills the form. Each form field is copied into the view model's
 * username, password and relation values by text watchers. Saving, device toggling and deletion
 * are left to SharedDetailViewModel. The outcomes come back through flows that initObserver
 * collects while the activity is at least STARTED. Every success path (deleted, created or
 * updated) ends in navigateToBack, which finishes the activity.
 */
package com.cyrezo.smartcam.presentation.shared_account.detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.smartcam.common.utils.extensions.hideKeyboard
import com.cyrezo.smartcam.databinding.ActivitySharedDetailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class SharedDetailActivity : AppCompatActivity() {

    private lateinit var binding : ActivitySharedDetailBinding
    val viewModel: SharedDetailViewModel by viewModel()
    /**
     * Reading this lazy is what copies the parcel into viewModel.sharedAccountData. In edit mode
     * the title line in onCreate is the first read, and the non-null assertions in initView rely
     * on it having run.
     */
    private val sharingData: SharedAccountData? by lazy {
        intent.getParcelableExtra<SharedAccountData>("sharingData").apply {
            viewModel.sharedAccountData = this
        }
    }
    /**
     * The first read also sets viewModel.isEdit. onCreate reads it before anything else, so the view
     * model knows the mode before the form and observers are set up.
     */
    private val isEdit: Boolean by lazy {
        intent.getBooleanExtra("isEdit", false).apply {
            viewModel.isEdit = this
        }
    }
    private var isPasswordVisible = false
    private lateinit var adapter: SharedDeviceAdapter

    /**
     * Built on the first show, which happens only from the edit-mode delete menu. The title reads
     * the view model's copy, while the positive action passes the username taken from the intent
     * parcel.
     */
    private val deleteDialog by lazy {
        CustomDialog.Builder(this)
            .setTitle("Hapus akun \"${viewModel.sharedAccountData?.username}\"")
            .setMessage(getString(R.string.delete_sharing_msg))
            .setPositiveButton(getString(R.string.ya)) {
                viewModel.deleteSharing(sharingData?.username!!)
            }
            .setNegativeButton(getString(R.string.tidak))
            .build()
    }

    private val updateDialog by lazy {
        CustomDialog.Builder(this)
            .setMessage("Akun berbagi telah berhasil\ndiperbarui.")
            .setPositiveButton(getString(R.string.oke)) {
                navigateToBack()
            }
            .build()
    }

    private val successAddDialog by lazy {
        // Shown through supportFragmentManager; its callback closes this screen once the user
        // confirms the new account.
        SharedSuccessAddDialog() { navigateToBack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Because of short-circuiting, sharingData is read only when isEdit is true. So in add
        // mode viewModel.sharedAccountData is never set from the intent.
        title = if (isEdit) sharingData?.username else getString(R.string.add_sharing_account_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        initRelation()
        // Called after initView, so the adapter already exists when the device list arrives
        // through the collector in initObserver.
        viewModel.getDeviceSharing()
        initObserver()
    }

    private fun initView() {
        adapter = SharedDeviceAdapter {
            viewModel.toggleDevice(it)
        }
        binding.rvDevices.adapter = adapter
        binding.rvDevices.layoutManager = LinearLayoutManager(this)


        if (isEdit) {
            // The view model is seeded directly because the text watchers are attached further
            // down, after setText. The setText calls below therefore never reach the view model.
            viewModel.username.value = viewModel.sharedAccountData!!.username
            viewModel.relation.value = viewModel.sharedAccountData!!.relationName
            binding.editUsername.setText(viewModel.sharedAccountData?.username)
            binding.editUsername.isEnabled = false
            // Only the first character is capitalised, and only for display. For example, "ayah"
            // shows as "Ayah" while viewModel.relation keeps "ayah" until the user edits the
            // field.
            binding.editRelasi.setText(viewModel.sharedAccountData?.relationName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()) else it.toString() })
            binding.editPassword.hint = getString(R.string.change_password_hint)
        } else {
            binding.editUsername.isEnabled = true
            binding.editPassword.hint = getString(R.string.password_hint)
        }
        binding.btnSave.setOnClickListener {
            viewModel.onClickSave()
        }

        // Each change replaces username.value with the whole current text, not just the changed
        // part.
        binding.editUsername.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.username.value = p0.toString()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        binding.editPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.password.value = p0.toString()

                // The check also covers an empty field, so clearing the password in edit mode
                // still shows the error. It only marks the field; it does not block onClickSave
                // here.
                if (p0!!.length < 6) {
                    binding.editPassword.error = "Password minimal 6 karakter"
                }
                else{
                    binding.editPassword.error = null
                }
            }
        })

        binding.editRelasi.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.relation.value = p0.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // A tap counts as hitting the right compound drawable when rawX is at least the field's
        // right edge minus the icon width. For example, right = 1000 and an icon 48 wide make any
        // release at rawX ≥ 952 toggle visibility. Other touches return false so normal text
        // editing still happens.
        binding.editPassword.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event != null) {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.rawX >= (binding.editPassword.right - binding.editPassword.compoundDrawables[2]
                            .bounds.width())
                    ) {
                        // The cursor position is saved here and restored after the transformation
                        // method is swapped, so it stays where the user left it.
                        var selection = binding.editPassword.selectionEnd

                        //Toggle The Password Visibility Of EditText view
                        if (isPasswordVisible) {

                            binding.editPassword.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_eye,
                                0
                            )

                            binding.editPassword.transformationMethod =
                                PasswordTransformationMethod.getInstance()


                            isPasswordVisible = false
                        } else {

                            binding.editPassword.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_eye_open,
                                0
                            )

                            binding.editPassword.transformationMethod =
                                HideReturnsTransformationMethod.getInstance()

                            // isPasswordVisible and the eye icon are kept in step: the open eye
                            // means plain text, the closed eye means masked.
                            isPasswordVisible = true
                        }

                        binding.editPassword.setSelection(selection)
                        return@OnTouchListener true
                    }
                }
            }

            false
        })
    }

    /**
     * The relation field is filled from a string-array resource. A click hides the keyboard before
     * opening the list, and the arrow icon flips up while the popup is open and back down when it
     * is dismissed.
     */
    private fun initRelation() {
        ArrayAdapter.createFromResource(
            this,
            R.array.relasi_akun_sharing,
            R.layout.material_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.editRelasi.setAdapter(adapter)
        }
        binding.editRelasi.setOnClickListener {
            hideKeyboard()
            binding.editRelasi.showDropDown()
            // The icon is changed only if showDropDown really opened the popup, so it never shows
            // "up" with no list on screen.
            if (binding.editRelasi.isPopupShowing) {
                binding.editRelasi.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_more_up,
                    0
                ); //set drawableRight
            }
        }
        binding.editRelasi.setOnDismissListener {
            binding.editRelasi.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_expand_more_down,
                0
            ); //set drawableRight
        }
    }

    /**
     * Inside launchWhenCreated, repeatOnLifecycle(STARTED) starts the four collectors each time
     * the activity reaches STARTED and cancels them when it stops.
     */
    private fun initObserver() = lifecycleScope.launchWhenCreated {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
            launch {
                viewModel.deviceList.collect {
                    adapter.submitList(it)
                }
            }

            launch {
                viewModel.error.collectLatest {
                    Toast.makeText(this@SharedDetailActivity, it, Toast.LENGTH_SHORT).show()
                }
            }

            launch {
                viewModel.formIsValid.collect {
                    // The save button is tinted grey and made unclickable only in add mode. In
                    // edit mode it keeps its layout state whatever formIsValid emits.
                    if (!isEdit) {
                        binding.btnSave.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor(if (it) "#EC3627" else "#adadad"))
                        binding.btnSave.isClickable = it
                    }
                }
            }

            launch {
                // There are three outcomes. A delete finishes at once. A create shows the success
                // dialog. A saved edit shows updateDialog, whose OK button finishes the activity.
                viewModel.onUIEvent.collect { ui ->
                    if (ui is SharedEvent.OnDeletedAccount) {
                        navigateToBack()
                    } else if (ui is SharedEvent.OnCreatedAccount) {
                        successAddDialog.apply {
                            // Making the dialog non-cancelable forces the user to press its
                            // button, which is the only path that calls navigateToBack.
                            isCancelable = false
                        }.show(supportFragmentManager, successAddDialog.tag)
                    }
                    else if (ui is SharedEvent.OnSavedChanges) {
                        updateDialog.show()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete action exists only in edit mode, so deleteDialog, and its use of sharingData,
        // is never reached when adding.
        if (isEdit) menuInflater.inflate(R.menu.menu_sharing, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves like the back button; super is still called afterwards
            // for every item.
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.toolbar_delete -> {
                deleteDialog.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every success path ends here, so any extra work needed on leaving the screen belongs in this
     * one place.
     */
    private fun navigateToBack() {
        finish()
    }
}
