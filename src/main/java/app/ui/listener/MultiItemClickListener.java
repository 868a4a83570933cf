/*
 * Handles a list row click in one of three ways chosen by kind, with owner and data cast to match.
 * Kind 0 forwards the position to a dialog click callback, and kind 1 mirrors the click into a
 * popup's list and closes the popup. Any other kind opens a new fragment for the clicked bucket.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.listener.j_2;
import app.ui.listener.m_2;

import iamutkarshtiwari.github.io.ananas.picchooser.SelectPictureActivity;

import java.util.List;

import k.q0_2;

public final class MultiItemClickListener
    implements AdapterView.OnItemClickListener
{
    public final int kind;
    public final Object owner;
    public final Object data;

    public MultiItemClickListener(Object owner, int kind, Object data)
    {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        switch (kind) {
        case 0:
            j_2 dp = (j_2) owner;
            dp.q.onClick(((m_2) data).b, position);
            // The dialog stays open when dp.u is true; otherwise it is dismissed after the
            // callback.
            if (!dp.u)
            {
                ((m_2) data).b.dismiss();
            }
            break;
        
        case 1:
            q0_2 sp = (q0_2) owner;
            sp.Z.setSelection(position);
            // The click is replayed on sp.Z only when it has a listener, using the adapter's item
            // id for that position.
            if (sp.Z.getOnItemClickListener() != null)
            {
                sp.Z.performItemClick(view, position, sp.W.getItemId(position));
            }
            sp.dismiss();
            break;
        
        default:
            SelectPictureActivity activity = (SelectPictureActivity) ((x9.b_2) owner).getActivity();
            // The chosen item's e field becomes the "bucket" argument of a new x9.f_2. That
            // fragment replaces the content view and goes on the back stack, so Back undoes the
            // swap.
            int bucketId = ((x9.a_2) ((List) data).get(position)).e;
            Bundle b = new Bundle();
            b.putInt("bucket", bucketId);
            Fragment fr = new x9.f_2();
            fr.setArguments(b);
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(android.R.id.content, fr);
            if (!transaction.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.addToBackStack(null);
            transaction.commit();
            break;
        }
    }
}
