/*
 * Labelled range with start and end positions, all set at construction and mutable.
 */
package app.model;

public final class Span {
    public String label;
    public int    start;
    public int    end;
    public Span(String l,int s,int e){label=l;start=s;end=e;}
}
