package v0;

import com.qualedex.facecam.screen.recorder.view.RiceGrains1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work run once a view is laid out, one kind per index: 10 gives the breadcrumb bar its width as
 * the width its rows wrap at, then lays it out again.
 */
public final class BreadcrumbWidthTask implements Function0 {
    public final Object owner;
    public final int index;

    public BreadcrumbWidthTask(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 10: {
                RiceGrains1 riceGrains = (RiceGrains1) owner;
                riceGrains.setMaxWidth(riceGrains.getWidth());
                riceGrains.requestLayout();
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("No work of kind " + index);
        }
    }
}
