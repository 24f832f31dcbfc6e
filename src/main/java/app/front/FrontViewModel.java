package app.front;

import app.screen.BaseViewModel;

import k6.r_2;

import k6.v_2;

import r6.k_2;

import r6.s_2;

/**
 * Contract for the front screen. The fragment pushes picked dates in through setSelectedDate.
 */
public abstract class FrontViewModel extends BaseViewModel {

    public abstract void setAlarmLabel(String label);

    public abstract r_2 getReferenceTime();

    public abstract r_2 getStartTime();

    public abstract v_2 getUiState();

    public abstract void setBedtime(k_2 time);

    public abstract void setSelectedDate(s_2 time);
}
