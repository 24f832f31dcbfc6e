package repository;

/** The front screen's date choice; CycleCalculator holds its rule, so it keeps no state. */
public class SleepRepository {
}
