package e.f.b.callback

/**
 * The screen a view model drives: showLoading shows the loading dialog, hideLoading closes it,
 * showToast shows a message.
 */
interface LoginCallback {
    fun hideLoading()
    fun showLoading()
    fun showToast(msg: String?)
}
