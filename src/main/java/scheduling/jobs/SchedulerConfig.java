/*
 * Holds the clock and the per-priority configuration map for a scheduler spec, rejecting null for
 * either at construction, with value-based equality and hashing.
 */
package scheduling.jobs;

import java.util.Map;
import java.util.Objects;

import priority.Priority;
import time.Clock;

/**
 * Immutable {@link SchedulerSpec} holding a clock and the per-priority values.
 */
public final class SchedulerConfig extends SchedulerSpec {
  public final Clock clock;
  public final Map<Priority, SchedulerSpec.PriorityConfig> values;

  public SchedulerConfig(
          Clock clock, Map<Priority, SchedulerSpec.PriorityConfig> values) {
    this.clock = Objects.requireNonNull(clock, "Null clock");
    this.values = Objects.requireNonNull(values, "Null values");
  }

  @Override
  public Clock getClock() {
    return clock;
  }

  @Override
  public Map<Priority, SchedulerSpec.PriorityConfig> getValues() {
    return values;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SchedulerSpec compares through its getters, so this class can equal another
    // implementation that holds an equal clock and equal values.
    if (o instanceof SchedulerSpec) {
      SchedulerSpec that = (SchedulerSpec) o;
      return this.clock.equals(that.getClock()) && this.values.equals(that.getValues());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash is folded in by multiplying by 1000003 and XOR-ing, so two configs that
    // are equal by equals get the same hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= clock.hashCode();
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
            + "clock=" + clock + ", "
            + "values=" + values
            + "}";
  }
}
