/*
 * Holds JSR-305 nullability settings: a global ReportLevel, a migration ReportLevel, and a
 * per-annotation level map that the constructor always sets to EmptyUserLevels.INSTANCE. The
 * constructor also derives the ignoresAllLevels flag and wraps a UserLevelsSupplier built over
 * this object in a Lazy. equals, hashCode and toString use only the two levels and the map, so the
 * Lazy and the flag never affect equality.
 */
package app.nullability;


import kotlin.jvm.internal.Intrinsics;

import collections.EmptyUserLevels;

import java.util.Map;

import lazy.Lazy;

import names.Name;

public final class Jsr305Settings {

    public final ReportLevel globalLevel;
    public final ReportLevel migrationLevel;
    public final Map<Name, ReportLevel> userDefinedLevelForSpecificAnnotation;
    public final Lazy lazyUserLevels;
    public final boolean ignoresAllLevels;

    public Jsr305Settings(ReportLevel globalLevel, ReportLevel migrationLevel) {
        EmptyUserLevels emptyLevels = EmptyUserLevels.INSTANCE;
        this.globalLevel = globalLevel;
        this.migrationLevel = migrationLevel;
        this.userDefinedLevelForSpecificAnnotation = emptyLevels;
        // The supplier receives this before ignoresAllLevels is assigned on the last constructor
        // line.
        UserLevelsSupplier supplier = new UserLevelsSupplier(this);
        this.lazyUserLevels = new Lazy<>(supplier);
        ReportLevel ignore = ReportLevel.IGNORE;
        // True only when both levels are IGNORE; a different level in either field gives false.
        this.ignoresAllLevels = globalLevel == ignore && migrationLevel == ignore;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Jsr305Settings(globalLevel=");
        builder.append(this.globalLevel);
        builder.append(", migrationLevel=");
        builder.append(this.migrationLevel);
        builder.append(", userDefinedLevelForSpecificAnnotation=");
        builder.append(this.userDefinedLevelForSpecificAnnotation);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Jsr305Settings)) {
            return false;
        }
        Jsr305Settings other = (Jsr305Settings) object;
        // Levels are compared by identity with !=, not with equals.
        if (this.globalLevel != other.globalLevel) {
            return false;
        }
        if (this.migrationLevel != other.migrationLevel) {
            return false;
        }
        // Intrinsics.areEqual is a null-tolerant equals: two nulls match, otherwise the first
        // map's equals decides.
        return Intrinsics.areEqual(this.userDefinedLevelForSpecificAnnotation, other.userDefinedLevelForSpecificAnnotation);
    }

    @Override
    public final int hashCode() {
        // globalLevel is dereferenced with no null check, so a null global level throws
        // NullPointerException here.
        int globalHash = this.globalLevel.hashCode() * 31;
        ReportLevel migration = this.migrationLevel;
        int migrationHash = migration == null ? 0 : migration.hashCode();
        // The result is map.hashCode() + (global.hashCode() * 31 + migrationHash) * 31, and a null
        // migration level contributes 0.
        return this.userDefinedLevelForSpecificAnnotation.hashCode() + (globalHash + migrationHash) * 31;
    }
}
