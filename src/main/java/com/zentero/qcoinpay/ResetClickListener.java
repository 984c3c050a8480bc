package com.zentero.qcoinpay;

import android.view.View;

/** 重置点击事件 */
final class ResetClickListener implements View.OnClickListener {

    final aw owner;

    ResetClickListener(final aw owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        this.owner.c.a("MOBILE_QCOIN_RESET", this.owner.m);
        this.owner.f();
    }

}
