/*
 * Stand-in for the Scout robot: the JNI library JNIedu_cmu_ri_mrpl_ScoutRobot that ScoutRobot
 * loads, here with no serial port and no robot behind it. It simulates one robot: the pose is
 * integrated from the commanded wheel speeds (tenths of an inch per second, right wheel first as
 * ScoutRobot sends them), and every call that takes Retval fills it with the current state in
 * ScoutRobot's layout: sonars in slots 1..16 (the maximum range 255 while the sonars are on),
 * x and y in tenths of an inch, the heading in tenths of a degree, the right and left wheel
 * speeds, and the bumpers (always 0).
 */
#include <jni.h>
#include <math.h>
#include <time.h>

#define WHEEL_BASE 150.0 /* 0.381 m in tenths of an inch */

static double x, y, th; /* tenths of an inch, radians */
static int vr, vl;      /* commanded wheel speeds */
static int sonarsOn;
static double last;     /* seconds */

static double now(void) {
	struct timespec ts;
	clock_gettime(CLOCK_MONOTONIC, &ts);
	return ts.tv_sec + ts.tv_nsec * 1e-9;
}

/* Moves the robot from the last call to now and writes the state into Retval. */
static jint state(JNIEnv *env, jintArray retval) {
	jint s[23] = {0};
	int i;
	double t = now(), dt = t - last;
	double v = (vr + vl) / 2.0;
	x += v * dt * cos(th);
	y += v * dt * sin(th);
	th = fmod(th + (vr - vl) / WHEEL_BASE * dt, 2.0 * M_PI);
	if (th < 0) th += 2.0 * M_PI;
	last = t;
	for (i = 1; i <= 16; i++) s[i] = sonarsOn ? 255 : 0;
	s[17] = (jint) lround(x);
	s[18] = (jint) lround(y);
	s[19] = (jint) lround(th * 1800.0 / M_PI) % 3600;
	s[20] = vr;
	s[21] = vl;
	(*env)->SetIntArrayRegion(env, retval, 0, 23, s);
	return 0;
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_openSerialNative(JNIEnv *env, jobject self, jstring name, jint baudrate) {
	if ((*env)->GetStringUTFLength(env, name) == 0 || baudrate <= 0) return -1;
	x = y = th = 0;
	vr = vl = sonarsOn = 0;
	last = now();
	return 0;
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_closeSerialNative(JNIEnv *env, jobject self) {
	return 0;
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_sonarsOnNative(JNIEnv *env, jobject self, jintArray retval) {
	sonarsOn = 1;
	return state(env, retval);
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_sonarsOffNative(JNIEnv *env, jobject self, jintArray retval) {
	sonarsOn = 0;
	return state(env, retval);
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_limpNative(JNIEnv *env, jobject self, jintArray retval) {
	state(env, retval);
	vr = vl = 0;
	return state(env, retval);
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_confAcNative(JNIEnv *env, jobject self, jint ar, jint al, jint time, jintArray retval) {
	return state(env, retval);
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_confTimeoutNative(JNIEnv *env, jobject self, jint time, jintArray retval) {
	return state(env, retval);
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_getStateNative(JNIEnv *env, jobject self, jintArray retval) {
	return state(env, retval);
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_rMoveNative(JNIEnv *env, jobject self, jint right, jint left, jintArray retval) {
	state(env, retval);
	vr = right;
	vl = left;
	return state(env, retval);
}

JNIEXPORT jint JNICALL Java_edu_cmu_ri_mrpl_ScoutRobot_confSonarsNative(JNIEnv *env, jobject self, jint period, jintArray rate, jintArray retval) {
	return state(env, retval);
}
