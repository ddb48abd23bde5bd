package e.f.b.callback

/**
 * The screen a view model drives: onFinish shows the loading dialog, hideLoading closes it,
 * onFailure shows a message.
 */
interface LoginCallback {
    fun hideLoading()
    fun onFinish()
    fun onFailure(msg: String?)
}
