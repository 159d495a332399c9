/*
 * Serves as the base for fragments that get an activity-scoped ViewModel and a view binding from
 * the subclass's type parameters, then run a one-time lazy load once the view exists and the
 * fragment is marked visible. onCreate builds both objects, onCreateView returns the binding root,
 * and onViewCreated registers with EventBus, calls initView and initObserve, then tries the load.
 * setUserVisibleHint tries the load again when the page becomes visible, and a connected network
 * event calls lazyLoad through doReConnected, outside the one-time guard.
 */
package com.free.fast.secure.supervpn.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.free.fast.secure.supervpn.event.NetworkChangeEvent
import com.free.fast.secure.supervpn.http.error.ErrorResult
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.GenericParadigmUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.Preference
import com.free.fast.secure.supervpn.utils.ToastUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    lateinit var mContext: FragmentActivity
    lateinit var vm: VM
    lateinit var v: VB
    private var loadingDialog: MaterialDialog? = null
    private var isViewPrepare = false // 标识fragment视图已经初始化完毕
    private var hasLoadData = false // 标识已经触发过懒加载数据
    protected var hasNetwork by Preference("has_network", true)

    lateinit var firebaseAnalytics:FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be a FragmentActivity and throws ClassCastException
        // otherwise.
        mContext = context as FragmentActivity
        // The ViewModel is scoped to the activity, so fragments of one activity that name the same
        // ViewModel type share one instance.
        vm = ViewModelProvider(requireActivity())[GenericParadigmUtil.parseGenericParadigm(
            javaClass,
            arrayListOf(GenericParadigmUtil.Pathfinder(0, 0))
        ) as Class<VM>]
        // The class returned for Pathfinder(0, 1) must offer a static inflate(LayoutInflater), as
        // generated binding classes do. The binding is created once here, and onCreateView returns
        // its root.
        v = GenericParadigmUtil.parseGenericParadigm(
            javaClass,
            arrayListOf(GenericParadigmUtil.Pathfinder(0, 1))
        )
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent("view_home", CommonUtil.getFirebaseParam(mContext))
        showFirebaseLog("key: view_home")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return v.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // a pager may call this before onCreate; onViewCreated loads then
        if (!::firebaseAnalytics.isInitialized) return
        firebaseAnalytics.logEvent("isVisibleToUser", CommonUtil.getFirebaseParam(mContext))
        showFirebaseLog("key: isVisibleToUser")
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception, when the view is rebuilt while the fragment lives; unregistering waits until
        // onDestroy.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isViewPrepare = true
        initView(view)
        initObserve()
        lazyLoadDataIfPrepared()
    }

    private fun lazyLoadDataIfPrepared() {
        val firebaseParam = CommonUtil.getFirebaseParam(mContext)
        firebaseParam.putBoolean("userVisibleHint", userVisibleHint)
        firebaseParam.putBoolean("isViewPrepare", isViewPrepare)
        firebaseParam.putBoolean("hasLoadData", hasLoadData)
        firebaseAnalytics.logEvent("lazyLoadDataIfPrepared", firebaseParam)
        showFirebaseLog("key: lazyLoadDataIfPrepared")

        // All three flags must hold, so lazyLoad runs through this path at most once per fragment
        // instance. For example, a hint of true before the view exists does nothing, and
        // onViewCreated then triggers the load; hasLoadData is never reset.
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            hasLoadData = true
            lazyLoad()
        }
    }

    /**
     * Called for every connected NetworkChangeEvent, this skips the visibility and hasLoadData
     * checks, so lazyLoad runs again even for a page that is not visible.
     */
    open fun doReConnected(){
        lazyLoad()
    }

    abstract fun lazyLoad()

    open fun useEventBus(): Boolean = true

    abstract fun initView(view: View)

    /**
     * The observers are bound to viewLifecycleOwner, so they stop with the view and are added
     * again when onViewCreated runs for a new view.
     */
    open fun initObserve() {
        vm.isShowLoading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        vm.errorData.observe(viewLifecycleOwner) {
            LogUtil.showErrorLog(it.errMsg)
            errorResult(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        if (event.isConnected()) {
            doReConnected()
        }
    }

    /**
     * Builds an indeterminate progress dialog only when none is held, so repeated true values
     * reuse the same dialog; dismissLoading drops it, so the next call builds a new one.
     */
    open fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = MaterialDialog.Builder(mContext).progress(true, 0).build()
        }
        loadingDialog!!.show()
    }

    open fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * This hook is empty, so errors from the ViewModel are only logged unless a subclass overrides
     * it.
     */
    open fun errorResult(errorResult: ErrorResult) {

    }

    fun showToast(msg: String) {
        ToastUtil.showToast(msg)
    }

    fun showToast(msgId: Int) {
        ToastUtil.showToast(getString(msgId))
    }

    fun showLog(log: String) {
        LogUtil.e(log)
    }

    fun showVpnLog(log:String){
        LogUtil.showVpnStateLog(log)
    }

    fun showFirebaseLog(log:String){
        LogUtil.showFirebaseLog(log)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }
}
