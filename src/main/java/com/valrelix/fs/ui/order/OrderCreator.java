package com.valrelix.fs.ui.order;

import java.util.Date;

import unnamed.ApiService;
import unnamed.ChargeBase;
import rx.Observable;
import rx.functions.Func1;

/**
 * Second step of submitOrder; the order fields are fixed at construction, and the id of the
 * ChargeBase from addAddress becomes createCuiRuOrder's first argument.
 */
final class OrderCreator<T, R> implements Func1 {
    final int packageId;
    final String remark;
    final Long couponId;
    final long yuesaoId;
    final Date dateTime;

    OrderCreator(int packageId, String remark, Long couponId, long yuesaoId, Date dateTime) {
        this.packageId = packageId;
        this.remark = remark;
        this.couponId = couponId;
        this.yuesaoId = yuesaoId;
        this.dateTime = dateTime;
    }

    public final Observable<ChargeBase> createOrder(ChargeBase it) {
        return ApiService.INSTANCE.createCuiRuOrder(it.getId(), this.packageId, this.remark, this.couponId, this.yuesaoId, this.dateTime);
    }

    @Override
    public Object call(Object obj) {
        return createOrder((ChargeBase) obj);
    }
}
