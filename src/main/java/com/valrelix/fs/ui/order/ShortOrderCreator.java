/*
 * Second step of the short-order submit chain. Used as the flatMap function after addAddress, it
 * turns the emitted ChargeBase into a createOrder request. The order fields are captured at
 * construction, so each submitOrder call builds a new instance.
 */
package com.valrelix.fs.ui.order;

import java.util.Date;

import unnamed.ApiService;
import unnamed.ChargeBase;
import rx.functions.Func1;
import rx.Observable;

// Places the order once the address has been saved.
final class ShortOrderCreator<T, R> implements Func1 {
   /**
    * All six fields are copied from submitOrder's arguments; couponId may be null and is forwarded
    * unchanged.
    */
   final int type;
   final Date date;
   final double period;
   final int businessId;
   final String remark;
   final Long couponId;

   ShortOrderCreator(int type, Date date, double period, int businessId, String remark, Long couponId) {
      this.type = type;
      this.date = date;
      this.period = period;
      this.businessId = businessId;
      this.remark = remark;
      this.couponId = couponId;
   }

   public final Observable<ChargeBase> createOrder(ChargeBase charge) {
      // Only the charge id comes from the emitted value. The second and last arguments are always
      // null, and type is boxed to Integer.
      return ApiService.INSTANCE.createOrder(charge.getId(), null, Integer.valueOf(this.type), this.date, this.period, this.businessId, this.remark, this.couponId, null);
   }

   @Override
   public Object call(Object o) {
      return this.createOrder((ChargeBase)o);
   }
}
