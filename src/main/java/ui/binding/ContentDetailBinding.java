/*
 * Declares the detail screen's twelve views and the view model reference that
 * ContentDetailBindingImpl fills from a mapped slot array and then binds. The constructor stores
 * each view under its layout name and then stores six of them again under the screen's row and
 * button names. Both names hold the same view object, so either name reaches the same view. The
 * Impl subclass passes the views in a fixed parameter order and writes mVm's data into them on
 * each rebind.
 */
package ui.binding;

import android.view.View;

import app.alarm.ui.DetailViewModel;

/**
 * Holds twelve views. The 2 passed to super matches the local ids 0 and 1 that
 * ContentDetailBindingImpl.onFieldChange() handles and that its executeBindings() passes to updateStateFlowRegistration.
 */
public abstract class ContentDetailBinding extends androidx.databinding.ViewDataBinding {
    public static final int NONE;
    /**
     * Read only in the Impl's executeBindings, which reaches lockRequests and getDetail() through
     * it. A null value leaves every text null and the divider GONE.
     */
    public DetailViewModel mVm;
    public final android.widget.Button actionButton;
    public final android.view.View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout cardA;

    static {
        NONE = 0;
    }

    public ContentDetailBinding(View _root
        , android.widget.Button actionButton, android.view.View divider, androidx.constraintlayout.widget.ConstraintLayout cardA
        , android.widget.TextView labelA, androidx.constraintlayout.widget.ConstraintLayout cardB
        , android.widget.TextView valueB, androidx.constraintlayout.widget.ConstraintLayout cardC
        , android.widget.Button secondButton, androidx.constraintlayout.widget.ConstraintLayout cardD
        , android.widget.TextView labelD, androidx.constraintlayout.widget.ConstraintLayout cardE
        , android.widget.TextView valueE
    ) {
        // The root is kept twice: by the superclass as its root view, and below in the root field.
        // The six alias assignments that follow must run after their source fields are set,
        // because they copy those fields.
        super(null, _root, 2);
        this.actionButton = actionButton;
        this.divider = divider;
        this.cardA = cardA;
        this.labelA = labelA;
        this.cardB = cardB;
        this.valueB = valueB;
        this.cardC = cardC;
        this.secondButton = secondButton;
        this.cardD = cardD;
        this.labelD = labelD;
        this.cardE = cardE;
        this.valueE = valueE;
        this.root = _root;
        // Each alias is the same object as its card or button, so a listener or text set through
        // one name shows through the other.
        this.timeRow = cardA;
        this.repeatDaysRow = cardB;
        this.soundRow = cardD;
        this.sleepTypeRow = cardE;
        this.saveButton = actionButton;
        this.deleteButton = secondButton;
    }
    public final android.widget.TextView labelA;
    public final androidx.constraintlayout.widget.ConstraintLayout cardB;
    public final android.widget.TextView valueB;
    public final androidx.constraintlayout.widget.ConstraintLayout cardC;
    public final android.widget.Button secondButton;
    public final androidx.constraintlayout.widget.ConstraintLayout cardD;
    public final android.widget.TextView labelD;
    public final androidx.constraintlayout.widget.ConstraintLayout cardE;
    public final android.widget.TextView valueE;
    /** The root view, and the rows and buttons under the names the alarm screen uses (cardA time, cardB repeat
     * days, cardD sound, cardE sleep type; actionButton save, secondButton delete). */
    public final View root;
    public final androidx.constraintlayout.widget.ConstraintLayout timeRow;
    public final androidx.constraintlayout.widget.ConstraintLayout repeatDaysRow;
    public final androidx.constraintlayout.widget.ConstraintLayout soundRow;
    public final androidx.constraintlayout.widget.ConstraintLayout sleepTypeRow;
    public final android.widget.Button saveButton;
    public final android.widget.Button deleteButton;
}
