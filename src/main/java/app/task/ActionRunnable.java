package app.task;

public final class ActionRunnable implements Runnable {

    // Case 0 dispatches whenever a callback is set; other cases also need one of the two low flag bits.
    @Override
    public final void run() {
        switch (classId) {
            // Only classId 0 takes this branch; every other value falls to default.
            case 0:
                BeanFactory outer = this.owner.outer;
                if (outer.callback != null) {
                    outer.dispatch();
                }
                return;
            default:
                BeanFactory outer2 = this.owner.outer;
                // Masks bits 0 and 1, so flags 4 skips dispatch while flags 5 dispatches.
                if (outer2.callback != null && (outer2.flags & 3) != 0) {
                    outer2.dispatch();
                }
                return;
        }
    }

    public final BeanFactory.Host owner;

    public final int classId;

    public ActionRunnable(BeanFactory.Host owner, int i) {
        this.classId = i;
        this.owner = owner;
    }
}
