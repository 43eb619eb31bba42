package com.zalnera.vil.distraction;

/**
 * This class represents a simple container of an integer representing the
 * driver distraction level. When the value is changed and a new event can be
 * sent to the listeners (observers).
 * 
 */
public class DriverDistractionLevel {

	private final int level;

	public DriverDistractionLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		// Only the integer level is compared, so calculateLevel can skip notifying listeners when
		// an unchanged value arrives again.
		return level == ((DriverDistractionLevel) object).getLevel();
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal levels always give equal hash codes.
		return level;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("[Level: ").append(level).append(']')
				.toString();
	}
}
