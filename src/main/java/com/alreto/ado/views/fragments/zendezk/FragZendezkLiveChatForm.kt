/*
 * Starts the Zendesk SDK with the channel key from string resources when the base class asks for
 * view initialization, and on success opens the Zendesk messaging screen; a failure is only
 * logged.
 */
package com.alreto.ado.views.fragments.zendezk

import android.util.Log
import android.view.View
import com.example.profileadomodule.databinding.FragZendezkLiveChatFormBinding
import com.example.profileadomodule.ui.base.BaseFragment
import com.alreto.ado.R
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

class FragZendezkLiveChatForm : BaseFragment() {
    private lateinit var binding: FragZendezkLiveChatFormBinding

    override fun getLayoutRes(): View {
        binding = FragZendezkLiveChatFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initializeView() {

        initZendesk()
    }

    override fun observables() {

    }



    override fun initComponents() {

    }

    /**
     * The success lambda uses its argument only for logging and opens messaging through the shared
     * Zendesk.instance; the messaging factory is passed last, after both callbacks.
     */
    private fun initZendesk() {
        Zendesk.initialize(
            requireContext(),
            getString(R.string.channel_key),
            { zendesk ->
                Log.d("TAG", "" + zendesk)
                // This runs in a later callback. Messaging is not shown if the fragment has been
                // detached by then.
                context?.let { Zendesk.instance.messaging.showMessaging(it) }
            },
            { error ->
                Log.d("TAG", "" + error)

            },
            DefaultMessagingFactory())
    }


}
