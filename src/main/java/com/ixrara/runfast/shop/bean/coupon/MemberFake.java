/*
 * A serializable, plain-data holder for display texts, an int display type, a BigDecimal amount
 * and a record count. Nothing in this class computes or checks these values.
 */
package com.ixrara.runfast.shop.bean.coupon;

import java.io.Serializable;
import java.math.BigDecimal;

public class MemberFake implements Serializable {

    public String listName;
    public String operationName;
    public int showOperationType;
    public String showReason;
    public String showName;
    public String showValidity;
    public String showHead;
    public String showRegular;
    public String useRegular;
    public String lowerLeftCue;
    /**
     * BigDecimal keeps the decimal amount exact; a double could round it.
     */
    public BigDecimal less;
    public int validRedPacketRecordNumber;

}
