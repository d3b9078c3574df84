package loma.inc.engine;

/** Speed in game units per update; getSpeed() returns the same live object every time. */
public class Speed {
	float xv;
	float yv;

	Speed(float xv, float yv) {
		this.xv = xv;
		this.yv = yv;
	}

	public float getXv() {
		return xv;
	}

	public float getYv() {
		return yv;
	}

	public void setXv(float xv) {
		this.xv = xv;
	}

	public void setYv(float yv) {
		this.yv = yv;
	}

	public void toggleYDirection() {
		yv = -yv;
	}
}
