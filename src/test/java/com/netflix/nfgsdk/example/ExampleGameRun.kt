package com.netflix.nfgsdk.example

import com.netflix.nfgsdk.TestSdk
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Runs the example game under Robolectric, the SDK's host here (the README's start command). */
@RunWith(RobolectricTestRunner::class)
class ExampleGameRun {
    @Test
    fun run() {
        Robolectric.buildActivity(ExampleGameActivity::class.java).setup()
        TestSdk.idle()
    }
}
