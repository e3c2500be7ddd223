package com.obralin.bean;

/**
 * Answer type of ApiService.getOrderState. No caller reads a member of it.
 */
public class OrderStateBean {
}
