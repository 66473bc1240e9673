set -e
for artifact in org.yaml:snakeyaml:2.5 junit:junit:4.13.2 org.hamcrest:hamcrest-core:1.3; do
  mvn -q dependency:copy -Dartifact=$artifact -DoutputDirectory=target/lib
done
javac -d target/stubs -cp 'target/lib/*' $(find stubs src/test -name '*.java')
javac -d target/classes -cp target/stubs $(find src/main -name '*.java')
jar cf target/InfoBook.jar -C target/classes . -C src/main/resources .
java -cp 'target/InfoBook.jar:target/stubs:target/lib/*' org.junit.runner.JUnitCore kramer.peter.infobook.InfoBookTest
