/*
 * Hosts the Plaid Link flow. onCreate reads the "link_token" extra, builds a token configuration
 * and launches Link. The result callback passes a success or exit to the shared PlaidSdkModule
 * instance and then closes the activity.
 */
package com.q2.app.modules.plaidsdk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.plaid.link.OpenPlaidLink
import com.plaid.link.configuration.LinkLogLevel
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess

/**
 * Opens Plaid Link with the link token passed in the intent extras and
 * forwards the result to [PlaidSdkModule].
 */
class PlaidActivity : AppCompatActivity() {
    private var linkToken: String? = null

    /**
     * The launcher is registered while the field is initialized, because AndroidX requires result
     * launchers to be registered before the activity reaches STARTED.
     */
    private val linkAccountToPlaid = registerForActivityResult(
        OpenPlaidLink()
    ) {
        val plaidSdkModule = PlaidSdkModule.getInstance()

        if (it is LinkSuccess) {
            plaidSdkModule.onLinkSuccess(it)
            finish()
        } else if (it is LinkExit) {
            plaidSdkModule.onLinkExit(it)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_plaid)

        // This key must match the one PlaidSdkModule puts on the intent it starts.
        linkToken = intent.extras?.getString("link_token")
        val config =
            linkToken?.let {
                LinkTokenConfiguration.Builder()
                    .token(it)
                    .logLevel(LinkLogLevel.DEBUG)
                    .build()
            }
        linkAccountToPlaid.launch(config)

    }
}
