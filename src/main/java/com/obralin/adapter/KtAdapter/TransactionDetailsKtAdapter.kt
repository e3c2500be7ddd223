/*
 * Turns transaction records into list rows: setList replaces or appends data by page number, and
 * BaseQuickAdapter calls convert per row, which hands the record to bindItem. bindItem formats the
 * trade time, signs and scales the amount by business code, and shows or hides a payment icon,
 * setting visibility on every bind so a reused row never keeps the last record's icon state.
 */
package com.obralin.adapter.KtAdapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obralin.R
import com.obralin.bean.TransactionBean
import com.obralin.util.DateUtils

/**
 * 交易明细适配器
 */
class TransactionDetailsKtAdapter(layoutResId : Int = R.layout.item_transaction_details ,data :  MutableList<TransactionBean.RecordsBean> = mutableListOf()):
                                BaseQuickAdapter<TransactionBean.RecordsBean,BaseViewHolder>(layoutResId,data){


    override fun convert(helper: BaseViewHolder?, item: TransactionBean.RecordsBean?) {
        bindItem(helper,item)
    }

    /**
     * 加载数据，自动判断是刷新还是加载更多
     * @param data 加载的数据
     * @param page 页码
     */
    fun setList(data : List<TransactionBean.RecordsBean>,page: Int){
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
    protected fun bindItem(holder: BaseViewHolder?, bean: TransactionBean.RecordsBean?){
        // gmtTrade is a long converted to date-time text in year-month-day hour:minute:second
        // form.
        holder?.setText(R.id.item_transaction_details_date_tv, DateUtils.longToString(bean!!.gmtTrade,"yyyy-MM-dd HH:mm:ss"))
        holder?.setText(R.id.item_transaction_details_type_tv, bean?.businessName)
        // 业务代码含 "cz" 时显示为收入，否则为支出
        when {
            bean?.businessCode != null && bean.businessCode.lowercase().contains("cz")->{
                holder?.setText(R.id.item_transaction_details_money_tv, "+" + String.format("%.2f", bean.money / 100.0)+mContext.resources.getString(R.string.money_unit))
            }
            else->{
                holder?.setText(R.id.item_transaction_details_money_tv, "-" + String.format("%.2f", bean!!.money / 100.0)+mContext.resources.getString(R.string.money_unit))

            }
        }

        // 业务代码含 "gmqx" 时按支付方式显示图标，否则隐藏
        when {
            bean?.businessCode != null && bean.businessCode.lowercase().contains("gmqx")->{
                holder?.getView<ImageView>(R.id.pay_type_img)?.visibility = View.VISIBLE
                val imgView = holder?.getView<ImageView>(R.id.pay_type_img)
                // payType 0, 1, and 2 or 3 each set a drawable; any other value sets none, so the
                // view keeps whatever drawable it already had.
                when(bean.payType){
                    0->{
                        imgView?.setImageDrawable(mContext.resources.getDrawable(R.drawable.pay_qbye))
                    }
                    1->{
                        imgView?.setImageDrawable(mContext.resources.getDrawable(R.drawable.pay_zfb))
                    }
                    2, 3->{
                        imgView?.setImageDrawable(mContext.resources.getDrawable(R.drawable.pay_wx))
                    }
                }
            }
            else->{
                // GONE also removes the icon's space from the row layout, not just its image.
                holder?.getView<ImageView>(R.id.pay_type_img)?.visibility = View.GONE
            }
        }
    }

}
