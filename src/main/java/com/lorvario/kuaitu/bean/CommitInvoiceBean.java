package com.lorvario.kuaitu.bean;

/**
 * The plain envelope: the server's status and message.
 */
public class CommitInvoiceBean extends BaseBean {
}
