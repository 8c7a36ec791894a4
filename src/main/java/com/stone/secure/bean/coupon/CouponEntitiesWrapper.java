/*
 * Fixes BaseWrapper's type argument to CouponEntity in a concrete class that can be reused.
 */
package com.stone.secure.bean.coupon;

import com.stone.secure.bean.BaseWrapper;

public class CouponEntitiesWrapper extends BaseWrapper<CouponEntity> {
}
