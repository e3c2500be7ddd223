/*
 * Shows coupon detail records as list rows: setList replaces or extends the data by page, and
 * BaseQuickAdapter calls convert for each row, which passes the record to bindItem.
 */
package com.obralin.adapter.KtAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obralin.R
import com.obralin.bean.CouponsDetailBean

class CouponsDetailKtAdapter(layoutResId : Int = R.layout.item_transaction_details ,data :  MutableList<CouponsDetailBean.RecordsBean> = mutableListOf()):
                                BaseQuickAdapter<CouponsDetailBean.RecordsBean,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder?, item: CouponsDetailBean.RecordsBean?) {
        bindItem(helper,item)
    }

    /**
     * 加载数据，自动判断是刷新还是加载更多
     * @param data 加载的数据
     * @param page 页码
     */
    fun setList(data : List<CouponsDetailBean.RecordsBean>, page: Int){
        // Any page of 1 or less, including 0 or negative values, replaces the whole list; only
        // page 2 and later append to the rows already shown.
        if (page <= 1){
            //下拉刷新
            setNewData(data)
        }else{
            //加载更多
            addData(data)
        }
    }

    /**
     * 填充数据到控件上面
     * @param holder 持有者
     * @param bean 数据bean
     */
    protected fun bindItem(holder: BaseViewHolder?, bean: CouponsDetailBean.RecordsBean?){
        // The three fields are set unformatted, so date, operation and value appear exactly as the
        // record holds them.
        holder?.setText(R.id.item_transaction_details_date_tv,bean?.operationTime)
        holder?.setText(R.id.item_transaction_details_type_tv,bean?.operation)
        holder?.setText(R.id.item_transaction_details_money_tv,bean?.operationValue)

    }
}
