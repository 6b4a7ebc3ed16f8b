package com.welvevio.kqcj.bean;

/**
 * The company address picked as a start or end point, returned as the Serializable extra
 * "boardPointBean" with result code 409. It has a picked place's fields.
 */
public class CompanyBoardPointBean extends BoardPointBean {
}
