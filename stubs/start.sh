#!/usr/bin/env bash
# Builds the stand-in Bukkit API and server (stubs/bukkit) and the plug-in, then starts the stand-in
# server with the plug-in jar on its classpath, in the current directory (chron.jobs lands there).
# Arguments are the players: name=perm1,perm2,... Console lines are read from standard input.
set -e
top=$(cd "$(dirname "$0")/.." && pwd)
mvn -q -B -f "$top/stubs/bukkit/pom.xml" install dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mvn -q -B -f "$top/pom.xml" package -DskipTests
exec java -cp "$top/target/ChronJobber.jar:$top/stubs/bukkit/target/classes:$(cat "$top/stubs/bukkit/target/classpath.txt")" \
	standin.StandInServer "$@"
