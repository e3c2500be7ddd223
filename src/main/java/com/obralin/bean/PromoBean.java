package com.obralin.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Entity of table PROMO_BEAN, which DaoMaster creates. No code reads or writes its rows.
 */
@Entity
public class PromoBean {

    @Id
    private Long id;

    public PromoBean(Long id) {
        this.id = id;
    }

    public PromoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
