package e.f.b.api

import app.util.ToastUtil
import com.allera.life.model.BaseModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Takes an answer apart: code 200 reaches onSuccess, another code onFailure (its msg shown as a
 * toast when showToast is set), a transport error onFailure and onException; onFinally runs last
 * in every case.
 */
abstract class BaseObserver<T> @JvmOverloads constructor(private val showToast: Boolean = true) : Observer<BaseModel<T>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseModel<T>) {
        if (t.code == 200) onSuccess(t.data) else onFailure(t.code, t.msg, null)
        onFinally(null)
    }

    override fun onError(e: Throwable) {
        onFailure(-1, "网络异常，请稍后重试", e)
        onException(e)
        onFinally(e)
    }

    override fun onComplete() {
    }

    abstract fun onSuccess(data: T?)

    open fun onFailure(code: Int, msg: String?, e: Throwable?) {
        if (showToast) ToastUtil.instance.showToast(msg)
    }

    open fun onException(e: Throwable) {
    }

    open fun onFinally(e: Throwable?) {
    }
}
