#!/bin/sh
# Starts the launcher from this development location (build first with: mvn -B package).
cd "$(dirname "$0")"
exec java -Drazorsql.dev=true -Drazorsql.class.loader=load.d -Drazorsql.load.class=app.Application \
   -cp .:target/razorsql.jar load.RazorSQL "$@"
