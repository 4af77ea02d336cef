/*
 * Turns swipes on registered-course rows into listener callbacks while the row's background stays
 * still. onSelectedChanged, onChildDraw and clearView each act through foreground() on the
 * holder's foreground view only, so the background shows beneath it as it slides. onSwiped
 * forwards the direction and the adapter position. Each holder passed in must be a
 * RegisteredCourseAdapter.MyViewHolder, or the cast throws ClassCastException.
 */
package com.gallerio.srms_mobile.fragments.student;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.gallerio.srms_mobile.adapter.RegisteredCourseAdapter;

/**
 * Swipe callback for the registered-courses list: the row's foreground slides over its background
 * and a finished swipe is handed to the listener with the row's adapter position.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * Receives each completed swipe.
     */
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every drag-to-reorder move, whatever dragDirs allows.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The holder is null when the selection ends, so there is no view to mark.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(foreground(viewHolder));
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Moves only the foreground by dX and dY instead of the whole itemView.
        getDefaultUIUtil().onDraw(c, recyclerView, foreground(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the foreground so a recycled row starts in place.
        getDefaultUIUtil().clearView(foreground(viewHolder));
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position can be RecyclerView.NO_POSITION (-1) if the row's data changed before the
        // swipe ended; it is passed on unchanged.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    /**
     * Throws ClassCastException for any other holder type.
     */
    private static View foreground(RecyclerView.ViewHolder viewHolder) {
        return ((RegisteredCourseAdapter.MyViewHolder) viewHolder).viewForeground;
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
