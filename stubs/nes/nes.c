/*
 * Stand-in for the native NES emulator core and renderer, library "nes" (not rebuilt here): it
 * emulates no CPU, draws no picture and plays no sound. It keeps the ROM path, a frame count that
 * a step advances unless paused, the pause flag and the current slot; saveState writes them to the
 * file given, one a line, and loadState reads them back.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define PATH_SIZE 4096

static char rom[PATH_SIZE];
static char slot[PATH_SIZE];
static long frames;
static int paused;

static void copyString(JNIEnv *env, jstring from, char *to)
{
	to[0] = '\0';
	if (from != NULL) {
		const char *chars = (*env)->GetStringUTFChars(env, from, NULL);
		snprintf(to, PATH_SIZE, "%s", chars);
		(*env)->ReleaseStringUTFChars(env, from, chars);
	}
}

static void readLine(FILE *file, char *to)
{
	if (fgets(to, PATH_SIZE, file) == NULL) {
		to[0] = '\0';
	}
	to[strcspn(to, "\n")] = '\0';
}

JNIEXPORT void JNICALL Java_com_melsabex_nesemu_GL2JNILib_loadRom(JNIEnv *env, jclass cls, jstring file)
{
	copyString(env, file, rom);
	frames = 0;
	paused = 0;
}

JNIEXPORT void JNICALL Java_com_melsabex_nesemu_GL2JNILib_step(JNIEnv *env, jclass cls)
{
	if (!paused) {
		frames++;
	}
}

JNIEXPORT void JNICALL Java_com_melsabex_nesemu_GL2JNILib_setPause(JNIEnv *env, jclass cls, jboolean pause, jstring currentSlot)
{
	paused = pause;
	copyString(env, currentSlot, slot);
}

JNIEXPORT void JNICALL Java_com_melsabex_nesemu_GL2JNILib_saveState(JNIEnv *env, jclass cls, jstring file)
{
	char path[PATH_SIZE];
	copyString(env, file, path);
	FILE *out = fopen(path, "w");
	if (out != NULL) {
		fprintf(out, "%s\n%ld\n%d\n%s\n", rom, frames, paused, slot);
		fclose(out);
	}
}

JNIEXPORT void JNICALL Java_com_melsabex_nesemu_GL2JNILib_loadState(JNIEnv *env, jclass cls, jstring file)
{
	char path[PATH_SIZE];
	char line[PATH_SIZE];
	copyString(env, file, path);
	FILE *in = fopen(path, "r");
	if (in != NULL) {
		readLine(in, rom);
		readLine(in, line);
		frames = atol(line);
		readLine(in, line);
		paused = atoi(line);
		readLine(in, slot);
		fclose(in);
	}
}
