/*
 * Plain data holders. A scene has a width, a particle list, a stroke and a depth. Each particle
 * carries a position, a kind and a ttl. A stroke pairs a Path with its points and a closed flag,
 * which the constructor leaves false.
 */
package app.model;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public final class Scene {
    public int width;
    public List<Particle> particles;
    public Stroke stroke;
    public int depth;

    public static final class Particle {
        public int   x, y;
        public int   kind;
        public long  ttl;
        public Particle(int x,int y,int k,long t){this.x=x;this.y=y;kind=k;ttl=t;}
    }

    public static final class Stroke {
        public Path  path;
        public List<PointF> points;
        public boolean closed;
        public Stroke(Path p, List<PointF> pts){path=p;points=pts;}
    }

    public Scene(int w, List<Particle> pts, Stroke st, int depth){
        this.width=w; this.particles=pts; this.stroke=st; this.depth=depth;
    }
}
