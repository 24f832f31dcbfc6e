package dates;

import repository.SleepRepository;

/** What the injection code builds for the front view model's SleepRepository. */
public final class DateSelection extends SleepRepository {
}
