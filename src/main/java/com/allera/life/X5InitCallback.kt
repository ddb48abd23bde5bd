/*
 * Logs when the QbSdk view and core initialization started by LifeApp.initX5 finishes, including
 * the view result flag.
 */
package com.allera.life

import app.util.logShow
import com.tencent.smtt.sdk.QbSdk

class X5InitCallback : QbSdk.PreInitCallback {
    override fun onViewInitFinished(result: Boolean) {
        logShow("onViewInitFinished-$result")
    }

    override fun onCoreInitFinished() {
        logShow("onCoreInitFinished")
    }

}
