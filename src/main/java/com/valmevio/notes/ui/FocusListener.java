/*
 * Forwards focus changes to one of two static handlers: kind 0 sends them to
 * MemberExchangeActivity, and any other kind sends them to RecordCategorySelectFragment. target is
 * cast on every call, so it must match the kind.
 */
package com.valmevio.notes.ui;

import android.view.View;

/**
 * 合并一个同类，多个 OnFocusChangeListener
 * */
public final class FocusListener implements View.OnFocusChangeListener {
     public final int kind;
     public final Object target;

     public FocusListener(Object target, int kind){
          this.kind = kind;
          this.target = target;
     }

     @Override
     public final void   onFocusChange(View  view, boolean hasFocus){
          switch (kind){
               case 0:
                    MemberExchangeActivity.onRedeemFocusChange((MemberExchangeActivity) target, view, hasFocus);
                    break;
               default:
                    RecordCategorySelectFragment.onEtCallWordFocusChanged((RecordCategorySelectFragment) target, view, hasFocus);
                    break;
          }
     }
}
