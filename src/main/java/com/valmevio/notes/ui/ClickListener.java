/*
 * Routes view clicks to one of seven handlers chosen by kind, passing along the list position
 * captured at construction. Kinds 0 to 2 call static handlers on an activity or popup adapter,
 * while kinds 3 to 5 and the default branch cast target to a menu adapter and invoke its
 * onItemClick function with the position. target is untyped, so the creator must pair each kind
 * with the matching type or the cast fails when the view is clicked.
 */
package com.valmevio.notes.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.valmevio.notes.weiget.selecttext.SelectTextPopAdapter;

import adapter.OperateAdapter4;
import adapter.PopupMenuAdapter;
import adapter.PopupMenuAdapter2;
import adapter.UploadMenuAdapter;

import app.webbridge.AppLog;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object target;

    /**
     * The two constructors differ only in parameter order, (int, Object, int) against (Object,
     * int, int), and set the same three fields.
     */
    public ClickListener(int position, Object target, int kind){
        this.kind = kind;
        this.position = position;
        this.target = target;
    }

    public ClickListener(Object target,int position, int kind){
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
           switch (kind){
               case 0:
                   MemberPayActivity.onTabClick(position, (MemberPayActivity)target, view);
                   break;
               case 1:
                   TodoListV2Activity.onTabClick((TodoListV2Activity)target, position, view);
                   break;
               case 2:
                   SelectTextPopAdapter.onItemClicked((SelectTextPopAdapter) target, position, view);
                   break;
               case 3:
                   // Intrinsics.checkNotNullParameter fails with an exception if target is null,
                   // before onItemClick is reached.
                   OperateAdapter4 adapter4 = (OperateAdapter4) target;
                   Intrinsics.checkNotNullParameter(adapter4, "this$0");
                   adapter4.onItemClick.invoke(position);
                   break;
               case 4:
                   PopupMenuAdapter2 adapter2 = (PopupMenuAdapter2) target;
                   Intrinsics.checkNotNullParameter(adapter2, "this$0");
                   // Kind 4 alone logs the position before dispatching.
                   AppLog.warn("ZT5", "onItemClick:" + position);
                   adapter2.onItemClick.invoke(position);
                   break;
               case 5:
                   PopupMenuAdapter  adapter = (PopupMenuAdapter) target;
                   Intrinsics.checkNotNullParameter(adapter, "this$0");
                   adapter.onItemClick.invoke(position);
                   break;
               default:
                   UploadMenuAdapter adapter6 = (UploadMenuAdapter) target;
                   Intrinsics.checkNotNullParameter(adapter6, "this$0");
                   adapter6.onItemClick.invoke(position);
                   break;

           }
      }

}
