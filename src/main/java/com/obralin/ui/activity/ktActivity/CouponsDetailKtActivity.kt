/*
 * Shows a paged list of coupon detail records. The activity asks the presenter for a page, and the
 * result comes back through the view callbacks, which feed the adapter. The load-more listener and
 * the callbacks share the page, pageSize and isLoadMoreFinish fields. The listener advances page
 * before each request. The callbacks set the flag once a response is empty or fails, and after
 * that scrolling only ends loading.
 */
package com.obralin.ui.activity.ktActivity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.obralin.R
import com.obralin.adapter.KtAdapter.CouponsDetailKtAdapter
import com.obralin.base.BaseActivity
import com.obralin.bean.CouponsDetailBean
import com.obralin.presenter2.CouponsDetailPresenter
import com.obralin.ui.view2.CouponsDetailKtView
import com.obralin.util.ToastUtils

class CouponsDetailKtActivity : BaseActivity(),CouponsDetailKtView{

    private val mAdapter: CouponsDetailKtAdapter = CouponsDetailKtAdapter()
    /**
     * The presenter is built with this activity as its view, so its results return through
     * getCouponsDetailSuccess or getCouponsDetailFailed.
     */
    private val mPresenter: CouponsDetailPresenter = CouponsDetailPresenter(this)

    private var page = 1
    private var pageSize = 10

    /**
     * Set true by either callback on a null, empty or failed response and never reset here, so
     * once set no further page is requested.
     */
    private var  isLoadMoreFinish = false

    @BindView(R.id.rv)
    lateinit var recyclerView:RecyclerView



    override fun initView(){
        setContentView(R.layout.activity_coupons_detail)
        unbinder = ButterKnife.bind(this)
        initTitle()
        initRecyclerView()
    }

    @BindView(R.id.title_back_iv)
    lateinit var mTitleBackIv:TextView

    @BindView(R.id.title_tv)
    lateinit var mTitleTv:TextView

    private fun initTitle() {
        mTitleBackIv.visibility = View.VISIBLE
        mTitleTv.text = resources.getString(R.string.coupons_detail_title)
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter

        // The adapter shows this view when it holds no records, with a fixed image and visible
        // text.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view,null)
        val img = emptyView.findViewById<View>(R.id.transaction_detail_empty_iv) as ImageView
        val text = emptyView.findViewById<View>(R.id.emptyTv) as TextView
        img.setImageDrawable(resources.getDrawable(R.drawable.img_renzhen_fail))
        text.visibility = View.VISIBLE
        mAdapter.setEmptyView(emptyView)

        // Requests the next page unless the last response said there is no more data
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            if (isLoadMoreFinish) {
                mAdapter.loadMoreEnd()
            } else {
                // Incremented before the request so the callback sees the page it answers; after
                // page 1, the first scroll to the end asks for page 2 with size 10.
                page++
                mPresenter.getCouponsDetial(page, pageSize)
            }

        }, recyclerView)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(true)
    }

    @OnClick(R.id.title_back_iv)
    fun handleClick(v: View) {
        when (v.id) {
            R.id.title_back_iv -> finish()
            else -> {
            }
        }
    }

    override fun initData() {

        // The first request, with page still 1.
        mPresenter.getCouponsDetial(page,pageSize)

    }

    override fun getCouponsDetailSuccess(response: CouponsDetailBean?) {
        if (response != null && !response.records.isEmpty()) {
            // The current page number is passed to the adapter along with the records.
            mAdapter.setList(response.records, page)
            mAdapter.loadMoreComplete()
        } else {
            // An empty page 1 completes loading instead of ending it, while an empty later page
            // such as page 2 ends it.
            if (page > 1) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
            isLoadMoreFinish = true
        }
    }

    /**
     * A failure is handled like an empty result, with a toast showing the message added.
     */
    override fun getCouponsDetailFailed(errorMsg: String) {
        if (page > 1) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
        isLoadMoreFinish = true
        ToastUtils.show(this, errorMsg)
    }

  override  fun showProgress(){
     showLoadingDialog()
  }

    override  fun hideProgress(){
        dismissLoadingDialog()
    }



}
