/*
 * Shows a dialog with a transparent window background and links it to the activity-scoped
 * SdkAuthViewModel. A click on the binding's NetworkError view calls handleWelcomeCta on the view
 * model and then dismisses the dialog.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider

import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.databinding.DialogWelcomeBinding

class WelcomeDialogFragment : AppCompatDialogFragment() {

    companion object {
        val TAG = "WelcomeFragment_TAG"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses hold only between those two
     * callbacks.
     */
    private var binding: DialogWelcomeBinding? = null
    private var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogWelcomeBinding.NoConnectionError(inflater, container)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        activity?.let {
            // Scoped to the activity, so other components of that activity get the same instance.
            // It stays null if the fragment has no activity, and the click then only dismisses.
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        }
        return binding!!.NetworkError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.NetworkError.setOnClickListener { handleCta(it) }
    }

    private fun handleCta(it: View) {
        viewModel?.handleWelcomeCta()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
