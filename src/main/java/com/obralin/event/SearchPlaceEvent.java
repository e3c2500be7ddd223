/*
 * Wraps one SearchPlaceBean given to the constructor; the getter returns that same reference, and
 * setBean can replace it.
 */
package com.obralin.event;

import com.obralin.bean.SearchPlaceBean;

/**
 * Description: 选中的意向地
 */

public class SearchPlaceEvent {
    private SearchPlaceBean bean;
    public SearchPlaceEvent(SearchPlaceBean bean){
        this.bean=bean;
    }

    public SearchPlaceBean getBean() {
        return bean;
    }

    public void setBean(SearchPlaceBean bean) {
        this.bean = bean;
    }
}
