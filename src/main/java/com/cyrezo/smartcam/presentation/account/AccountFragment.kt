/*
 * Shows the signed-in user's name and account and a five-entry menu list whose labels and icons
 * come from resources. Tapping an entry opens its activity with a slide transition. The logout
 * entry first asks for confirmation. The user data comes from a view model shared with the host
 * activity. Confirming logout signals the Tuya service, starts the view model cleanup, opens the
 * login screen and finishes the host activity.
 */
package com.cyrezo.smartcam.presentation.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.smartcam.R
import com.cyrezo.smartcam.common.utils.customviews.CustomDialog
import com.cyrezo.smartcam.databinding.FragmentAccountBinding
import com.cyrezo.smartcam.presentation.account.about.AboutActivity
import com.cyrezo.smartcam.presentation.account.gallery.GalleryActivity
import com.cyrezo.smartcam.presentation.account.help.HelpActivity
import com.cyrezo.smartcam.presentation.account.history.HistoryAccountActivity
import com.cyrezo.smartcam.presentation.login.LoginActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountFragment : Fragment() {

    private lateinit var binding: FragmentAccountBinding
    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same user data.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    private val accountMenuAdapter: AccountMenuAdapter by lazy {
        AccountMenuAdapter(::onItemMenuClick)
    }
    /**
     * Lazy because getString needs an attached fragment; it is first read in onViewCreated.
     * LoginActivity marks the logout entry, which is last and has no divider below it.
     */
    private val accountMenu: List<AccountMenuItem> by lazy {
        listOf(
            AccountMenuItem(
                menu = getString(R.string.gallery_title_account),
                icon = R.drawable.ic_menu_gallery,
                destination = GalleryActivity::class.java
            ), AccountMenuItem(
                menu = getString(R.string.account_text_menu_history_account),
                icon = R.drawable.ic_menu_history_account,
                destination = HistoryAccountActivity::class.java
            ),
            AccountMenuItem(
                menu = getString(R.string.account_text_menu_help),
                icon = R.drawable.ic_menu_help,
                destination = HelpActivity::class.java,
            ),
            AccountMenuItem(
                menu = getString(R.string.account_text_menu_about),
                icon = R.drawable.ic_menu_about,
                destination = AboutActivity::class.java
            ),
            AccountMenuItem(
                menu = getString(R.string.account_text_menu_logout),
                icon = R.drawable.ic_menu_logout,
                isDividerActive = false,
                destination = LoginActivity::class.java
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = viewModel.userData
        binding.apply {
            // Falls back to the username when no full name is stored, so both text views may show
            // the same value.
            tvName.text = user.fullName ?: user.username
            tvAccount.text = user.username
            rvMenu.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = accountMenuAdapter
            }
        }

        // Assigning through the adapter's setter triggers a full redraw now that the adapter is
        // attached.
        accountMenuAdapter.accountMenu = accountMenu
    }

    private fun onItemMenuClick(destination: Class<*>?) {
        // A null destination, the AccountMenuItem default, makes the tap do nothing.
        destination?.let { it ->
            if (it == LoginActivity::class.java) {
                showLogoutDialog(it)
            } else {
                startActivity(Intent(requireActivity(), it))
                // The transition override must follow startActivity to apply to that launch.
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    private fun showLogoutDialog(destination: Class<*>) {
        // The positive button only dismisses; the logout work is attached to the negative button's
        // callback.
        CustomDialog.Builder(requireContext())
            .setMessage("Anda yakin untuk keluar?")
            .setPositiveButton("Batal")
            .setNegativeButton("Ya") {
                //Kirim ke service tuya untuk logout di tuya
                if (context != null){
                    // Explicit intent by package and class name string; the null check skips it
                    // when the fragment is already detached.
                    val serviceIntent = Intent().setClassName(context!!.packageName, "com.cyrezo.tuya.TuyaService")
                    serviceIntent.putExtra("logoutTuya", true)
                    context!!.startService(serviceIntent)
                }

                // onLogout only launches a coroutine and returns. The login screen starts without
                // waiting for the cleanup, which still completes after this activity finishes.
                viewModel.onLogout()
                startActivity(Intent(requireActivity(), destination))
                // Finishing the host activity keeps Back from returning to the account screen
                // after logout.
                requireActivity().finish()

            }
            .build()
            .show()
    }
}
